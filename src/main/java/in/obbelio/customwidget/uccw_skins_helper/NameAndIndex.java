/*
 * Fixes the generic type HashMap of String to Integer for Jackson deserialization.
 */
package in.obbelio.customwidget.uccw_skins_helper;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

class NameAndIndex extends TypeReference<HashMap<String, Integer>> {};
