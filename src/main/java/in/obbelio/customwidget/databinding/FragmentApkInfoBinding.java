/*
 * Binds a form layout rooted at a ConstraintLayout: an app icon, text inputs for package name, app
 * name, version code and version name, a skins list with two buttons, keystore options and a next
 * button. Only bind is offered, so callers inflate the layout themselves and pass its root in.
 * bind fetches all 24 required children by id, in the same order as the constructor parameters,
 * and throws on the first one absent. Each text input is exposed as a TextInputLayout field plus a
 * TextInputEditText field, and bind finds each of the two by its own id.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.obbelio.customwidget.R;

public final class FragmentApkInfoBinding implements ViewBinding {
  /**
   * The root ConstraintLayout is held apart from the container field, which bind finds as a
   * separate child by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgViewAppIcon;

  /**
   * bind finds tilPackageName and etPackageName through separate ids, so the layout must keep both
   * ids; dropping either one makes bind throw.
   */
  @NonNull
  public final TextInputLayout tilPackageName;

  @NonNull
  public final TextInputEditText etPackageName;

  @NonNull
  public final TextInputLayout tilAppName;

  @NonNull
  public final TextInputEditText etAppName;

  /**
   * The binding only holds these views; it does no parsing or checking of what the user types into
   * the version code field.
   */
  @NonNull
  public final TextInputLayout tilVersionCode;

  @NonNull
  public final TextInputEditText etVersionCode;

  @NonNull
  public final TextInputLayout tilVersionName;

  @NonNull
  public final TextInputEditText etVersionName;

  /**
   * This class sets no adapter or layout manager on rvSkins; whoever uses the binding has to
   * supply them before the list can show items.
   */
  @NonNull
  public final RecyclerView rvSkins;

  @NonNull
  public final Button btnSelectSkin;

  @NonNull
  public final Button btnUpdateSkins;

  /**
   * The binding keeps the keystore path, password, alias and key password inputs whatever the
   * checkbox state, so any enabling or hiding tied to cbUseDefaultKeystore is left to the code
   * using the binding.
   */
  @NonNull
  public final CheckBox cbUseDefaultKeystore;

  @NonNull
  public final TextInputLayout tilKeystorePath;

  /**
   * Although it carries the tv name, this field is a TextInputEditText found at
   * R.id.tv_keystore_path, and its text is read through getText like the et fields.
   */
  @NonNull
  public final TextInputEditText tvKeystorePath;

  @NonNull
  public final Button btnSelectKeystore;

  @NonNull
  public final TextInputLayout tilKeystorePassword;

  @NonNull
  public final TextInputEditText etKeystorePassword;

  @NonNull
  public final TextInputLayout tilKeyAlias;

  @NonNull
  public final TextInputEditText etKeyAlias;

  @NonNull
  public final TextInputLayout tilKeyPassword;

  @NonNull
  public final TextInputEditText etKeyPassword;

  @NonNull
  public final Button btnNext;

  /**
   * Stores each argument unchanged in its field of the same name. bind passes the views in this
   * parameter order, so any reordering here must be matched in the bind call.
   */
  public FragmentApkInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull ImageView imgViewAppIcon,
      @NonNull TextInputLayout tilPackageName,
      @NonNull TextInputEditText etPackageName,
      @NonNull TextInputLayout tilAppName,
      @NonNull TextInputEditText etAppName,
      @NonNull TextInputLayout tilVersionCode,
      @NonNull TextInputEditText etVersionCode,
      @NonNull TextInputLayout tilVersionName,
      @NonNull TextInputEditText etVersionName,
      @NonNull RecyclerView rvSkins,
      @NonNull Button btnSelectSkin,
      @NonNull Button btnUpdateSkins,
      @NonNull CheckBox cbUseDefaultKeystore,
      @NonNull TextInputLayout tilKeystorePath,
      @NonNull TextInputEditText tvKeystorePath,
      @NonNull Button btnSelectKeystore,
      @NonNull TextInputLayout tilKeystorePassword,
      @NonNull TextInputEditText etKeystorePassword,
      @NonNull TextInputLayout tilKeyAlias,
      @NonNull TextInputEditText etKeyAlias,
      @NonNull TextInputLayout tilKeyPassword,
      @NonNull TextInputEditText etKeyPassword,
      @NonNull Button btnNext) {
    this.rootView = rootView;
    this.container = container;
    this.imgViewAppIcon = imgViewAppIcon;
    this.tilPackageName = tilPackageName;
    this.etPackageName = etPackageName;
    this.tilAppName = tilAppName;
    this.etAppName = etAppName;
    this.tilVersionCode = tilVersionCode;
    this.etVersionCode = etVersionCode;
    this.tilVersionName = tilVersionName;
    this.etVersionName = etVersionName;
    this.rvSkins = rvSkins;
    this.btnSelectSkin = btnSelectSkin;
    this.btnUpdateSkins = btnUpdateSkins;
    this.cbUseDefaultKeystore = cbUseDefaultKeystore;
    this.tilKeystorePath = tilKeystorePath;
    this.tvKeystorePath = tvKeystorePath;
    this.btnSelectKeystore = btnSelectKeystore;
    this.tilKeystorePassword = tilKeystorePassword;
    this.etKeystorePassword = etKeystorePassword;
    this.tilKeyAlias = tilKeyAlias;
    this.etKeyAlias = etKeyAlias;
    this.tilKeyPassword = tilKeyPassword;
    this.etKeyPassword = etKeyPassword;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApkInfoBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the first of the 24 views not
    // found; the views after it are never searched.
    int id;
    missingId: {
      // container must be a child view with this id; the root reaches the binding only through the
      // cast at the end of bind.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_view_app_icon;
      ImageView imgViewAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgViewAppIcon == null) {
        break missingId;
      }

      id = R.id.til_package_name;
      TextInputLayout tilPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tilPackageName == null) {
        break missingId;
      }

      id = R.id.et_package_name;
      TextInputEditText etPackageName = ViewBindings.findChildViewById(rootView, id);
      if (etPackageName == null) {
        break missingId;
      }

      id = R.id.til_app_name;
      TextInputLayout tilAppName = ViewBindings.findChildViewById(rootView, id);
      if (tilAppName == null) {
        break missingId;
      }

      id = R.id.et_app_name;
      TextInputEditText etAppName = ViewBindings.findChildViewById(rootView, id);
      if (etAppName == null) {
        break missingId;
      }

      id = R.id.til_version_code;
      TextInputLayout tilVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tilVersionCode == null) {
        break missingId;
      }

      id = R.id.et_version_code;
      TextInputEditText etVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (etVersionCode == null) {
        break missingId;
      }

      id = R.id.til_version_name;
      TextInputLayout tilVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tilVersionName == null) {
        break missingId;
      }

      id = R.id.et_version_name;
      TextInputEditText etVersionName = ViewBindings.findChildViewById(rootView, id);
      if (etVersionName == null) {
        break missingId;
      }

      id = R.id.rv_skins;
      RecyclerView rvSkins = ViewBindings.findChildViewById(rootView, id);
      if (rvSkins == null) {
        break missingId;
      }

      id = R.id.btn_select_skin;
      Button btnSelectSkin = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectSkin == null) {
        break missingId;
      }

      id = R.id.btn_update_skins;
      Button btnUpdateSkins = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateSkins == null) {
        break missingId;
      }

      // Like every step, a missing checkbox stops bind here, before any of the keystore inputs
      // that follow are searched.
      id = R.id.cb_use_default_keystore;
      CheckBox cbUseDefaultKeystore = ViewBindings.findChildViewById(rootView, id);
      if (cbUseDefaultKeystore == null) {
        break missingId;
      }

      id = R.id.til_keystore_path;
      TextInputLayout tilKeystorePath = ViewBindings.findChildViewById(rootView, id);
      if (tilKeystorePath == null) {
        break missingId;
      }

      id = R.id.tv_keystore_path;
      TextInputEditText tvKeystorePath = ViewBindings.findChildViewById(rootView, id);
      if (tvKeystorePath == null) {
        break missingId;
      }

      id = R.id.btn_select_keystore;
      Button btnSelectKeystore = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectKeystore == null) {
        break missingId;
      }

      id = R.id.til_keystore_password;
      TextInputLayout tilKeystorePassword = ViewBindings.findChildViewById(rootView, id);
      if (tilKeystorePassword == null) {
        break missingId;
      }

      id = R.id.et_keystore_password;
      TextInputEditText etKeystorePassword = ViewBindings.findChildViewById(rootView, id);
      if (etKeystorePassword == null) {
        break missingId;
      }

      id = R.id.til_key_alias;
      TextInputLayout tilKeyAlias = ViewBindings.findChildViewById(rootView, id);
      if (tilKeyAlias == null) {
        break missingId;
      }

      id = R.id.et_key_alias;
      TextInputEditText etKeyAlias = ViewBindings.findChildViewById(rootView, id);
      if (etKeyAlias == null) {
        break missingId;
      }

      id = R.id.til_key_password;
      TextInputLayout tilKeyPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilKeyPassword == null) {
        break missingId;
      }

      id = R.id.et_key_password;
      TextInputEditText etKeyPassword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyPassword == null) {
        break missingId;
      }

      // btnNext is the last lookup, so it is searched only after the 23 views before it have all
      // been found.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a root of another type throws
      // ClassCastException even after all child lookups have succeeded.
      return new FragmentApkInfoBinding((ConstraintLayout) rootView, container, imgViewAppIcon, tilPackageName, etPackageName, tilAppName, etAppName, tilVersionCode, etVersionCode, tilVersionName, etVersionName, rvSkins, btnSelectSkin, btnUpdateSkins, cbUseDefaultKeystore, tilKeystorePath, tvKeystorePath, btnSelectKeystore, tilKeystorePassword, etKeystorePassword, tilKeyAlias, etKeyAlias, tilKeyPassword, etKeyPassword, btnNext);
    }
    // This point is reached only through a break. getResourceName maps id to a full name, such as
    // package:id/til_app_name when that view is missing, and the NullPointerException carries that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
