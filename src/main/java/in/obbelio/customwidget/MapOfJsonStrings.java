package in.obbelio.customwidget;

import java.util.HashMap;
import java.util.Map;

public class MapOfJsonStrings {

	/**
	 * Parses "key:value;key:value" into a map, e.g. "1:a;2:b" gives {1=a, 2=b}. Non-numeric keys
	 * are skipped, a later duplicate key wins, and values are cut at their first colon.
	 */
	public Map<Integer, String> getMap(String jsonString) {

		Map<Integer, String> map = new HashMap<Integer, String>();
		String[] components = jsonString.split("[;]");

		for (String component : components) {
			String[] keyValue = component.split("[:]");

			try {
				int key = Integer.valueOf(keyValue[0]);
				String value = keyValue[1];
				map.put(key, value);
			} catch (NumberFormatException e) {
				// entries without a numeric key are skipped
			} catch (ArrayIndexOutOfBoundsException e) {
				// entries without a value are skipped
			}

		}

		return map;

	}

}
