package in.obbelio.customwidget.uccw.new_model.properties;

import android.graphics.Color;
import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Helper class for {@link RangeObjectProperties}
 */

public class ProgressPropertiesHelper {

  /**
   * Get color of progress bar from the divisions of the range object
   *
   * @param properties whose {@link RangeObjectProperties#getDivisions()} are sorted by their
   *                   {@link Division#div}, highest first
   * @param total      progress value compared against each {@link Division#div}
   * @return the color of the highest division not above {@code total}, else a default grey
   */
  public static int getProgressColor(@NonNull RangeObjectProperties properties, int total) {
    int color;
    List<Division> divisions = properties.getDivisions();
    // This sorts the list that getDivisions returns in place, so callers holding that list see it
    // ordered highest div first.
    Collections.sort(divisions, descendingComparator);
    for (Division division : divisions) {
      // The first match from the top wins: with divs 0, 50 and 80, a total of 60 picks the color
      // for 50. A total below every div, or an empty list, falls through to the default grey.
      if (total >= division.getDiv()) {
        color = division.getColor();
        return color;
      }
    }

    color = Color.parseColor("#7f8c8d");
    return color;
  }

  /**
   * Compare two {@link Division}, comparison made based on their {@link Division#div}, and highest
   * is sent first.
   */

  @NonNull
  private static Comparator<Division> descendingComparator = new Comparator<Division>() {
    public int compare(@NonNull Division object1, @NonNull Division object2) {
      // The negated difference puts the larger div first. Equal divs compare as 0 and keep their
      // order because Collections.sort is stable.
      return -(object1.getDiv() - object2.getDiv());
    }
  };

  /**
   * Compare two {@link Division}, comparison made based on their {@link Division#div}, and lowest
   * is sent first.
   */

  @NonNull
  public static Comparator<Division> ascendingComparator = new Comparator<Division>() {
    // This is the ascending counterpart, public so callers can order divisions lowest first.
    public int compare(@NonNull Division object1, @NonNull Division object2) {
      return (object1.getDiv() - object2.getDiv());
    }
  };
}
