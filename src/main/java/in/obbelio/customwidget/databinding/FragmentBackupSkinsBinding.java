/*
 * Holds the eight child views of the backup and restore screen plus its root, so callers reach
 * each view through a field instead of repeated lookups. bind builds one from an existing view
 * tree: it looks up every required child by id under the root, builds the holder only when all are
 * found, and otherwise throws naming the first missing id. getRoot hands back the same root bind
 * was given, cast to ConstraintLayout.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.obbelio.customwidget.R;

public final class FragmentBackupSkinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBackupSkins;

  @NonNull
  public final Button buttonChooseBackupFolder;

  @NonNull
  public final Button buttonSelectBackup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textBackupFolder;

  @NonNull
  public final TextView textBackupZipPath;

  @NonNull
  public final TextView textLastBackup;

  @NonNull
  public final TextView textRestoreStatus;

  /**
   * Public and unchecked: it stores the references as given, so only bind verifies that the views
   * exist.
   */
  public FragmentBackupSkinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBackupSkins, @NonNull Button buttonChooseBackupFolder,
      @NonNull Button buttonSelectBackup, @NonNull ProgressBar progressBar,
      @NonNull TextView textBackupFolder, @NonNull TextView textBackupZipPath,
      @NonNull TextView textLastBackup, @NonNull TextView textRestoreStatus) {
    this.rootView = rootView;
    this.buttonBackupSkins = buttonBackupSkins;
    this.buttonChooseBackupFolder = buttonChooseBackupFolder;
    this.buttonSelectBackup = buttonSelectBackup;
    this.progressBar = progressBar;
    this.textBackupFolder = textBackupFolder;
    this.textBackupZipPath = textBackupZipPath;
    this.textLastBackup = textLastBackup;
    this.textRestoreStatus = textRestoreStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupSkinsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the message below reads.
    int id;
    // Each lookup breaks out on its first null, in this fixed order; only when all eight succeed
    // does control reach the return.
    missingId: {
      id = R.id.button_backup_skins;
      Button buttonBackupSkins = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackupSkins == null) {
        break missingId;
      }

      id = R.id.button_choose_backup_folder;
      Button buttonChooseBackupFolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseBackupFolder == null) {
        break missingId;
      }

      id = R.id.button_select_backup;
      Button buttonSelectBackup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectBackup == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_backup_folder;
      TextView textBackupFolder = ViewBindings.findChildViewById(rootView, id);
      if (textBackupFolder == null) {
        break missingId;
      }

      id = R.id.text_backup_zip_path;
      TextView textBackupZipPath = ViewBindings.findChildViewById(rootView, id);
      if (textBackupZipPath == null) {
        break missingId;
      }

      id = R.id.text_last_backup;
      TextView textLastBackup = ViewBindings.findChildViewById(rootView, id);
      if (textLastBackup == null) {
        break missingId;
      }

      id = R.id.text_restore_status;
      TextView textRestoreStatus = ViewBindings.findChildViewById(rootView, id);
      if (textRestoreStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a ConstraintLayout.
      return new FragmentBackupSkinsBinding((ConstraintLayout) rootView, buttonBackupSkins,
          buttonChooseBackupFolder, buttonSelectBackup, progressBar, textBackupFolder,
          textBackupZipPath, textLastBackup, textRestoreStatus);
    }
    // If, say, button_select_backup is absent, the first two lookups pass, the third breaks, and
    // this resolves that id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
