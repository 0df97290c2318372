/*
 * Builds a fixed, ordered table of ObjectInfo entries and answers id-to-name lookups against it.
 * Each entry pairs a display name read from the app's string resources with an integer id. All
 * entries are added once in the constructor; afterwards getListAllObjects hands out that same
 * list, and getObjectName scans it in insertion order. The ids are neither sorted nor contiguous,
 * and runs of entries are separated by repeated entries that share one name resource and the id
 * -999. The last twenty names are built by appending a running number to a single shared resource
 * string.
 */
package in.obbelio.customwidget.object;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Only code in this package can create instances, since the constructor has package access;
 * everything else reads the table through the two public methods.
 */
public class UObjectsCollection {
	
	/**
	 * Filled once in the constructor; list order is the order of the add calls below, and the same
	 * list object is returned to every caller of getListAllObjects.
	 */
	private final List<ObjectInfo> objects;
	
	/**
	 * Kept from construction; the constructor itself reads resources through its parameter of the
	 * same name.
	 */
	private Context context;
	
	/**
	 * Running suffix for the numbered entries at the end of the table; it starts at 1 and is left
	 * at 21 once the constructor finishes.
	 */
	private int weatherIndex;
	
	/**
	 * Needs a non-null Context, because every entry calls getString on it; a resource id that the
	 * app does not define makes getString throw Resources.NotFoundException, and construction
	 * fails.
	 */
	UObjectsCollection(Context context){
		this.context=context;

		objects = new ArrayList<ObjectInfo>();
		// Ids 73 and 74 come first, so anyone walking the list sees them before the entry with id
		// 0; list position and id are unrelated throughout.
		objects.add(new ObjectInfo(context.getString(2131231223), 73));
		objects.add(new ObjectInfo(context.getString(2131231224), 74));
		// Entries with id -999 recur between runs and all use the same name resource, so
		// getObjectName(-999) returns the name of the first one, and ids in this list cannot be
		// treated as unique.
		objects.add(new ObjectInfo(context.getString(2131230975), -999));
			objects.add(new ObjectInfo(context.getString(2131230792), 4));
			objects.add(new ObjectInfo(context.getString(2131230793), 5));
			objects.add(new ObjectInfo(context.getString(2131230794), 6));
			objects.add(new ObjectInfo(context.getString(2131230813), 7));
			objects.add(new ObjectInfo(context.getString(2131230791), 3));
			objects.add(new ObjectInfo(context.getString(2131230790), 2));
			objects.add(new ObjectInfo(context.getString(2131230789), 1));
			objects.add(new ObjectInfo(context.getString(2131230788), 0));
			objects.add(new ObjectInfo(context.getString(2131231010), 60));
		objects.add(new ObjectInfo(context.getString(2131230975), -999));
			objects.add(new ObjectInfo(context.getString(2131230886), 13));
		objects.add(new ObjectInfo(context.getString(2131230975), -999));
			objects.add(new ObjectInfo(context.getString(2131230820), 10));
		objects.add(new ObjectInfo(context.getString(2131230975), -999));
			objects.add(new ObjectInfo(context.getString(2131230795), 8));
			objects.add(new ObjectInfo(context.getString(2131230812), 9));
			objects.add(new ObjectInfo(context.getString(2131231011), 61));
			objects.add(new ObjectInfo(context.getString(2131231012), 62));
			objects.add(new ObjectInfo(context.getString(2131231013), 63));
			objects.add(new ObjectInfo(context.getString(2131231014), 64));
			objects.add(new ObjectInfo(context.getString(2131231015), 65));
		objects.add(new ObjectInfo(context.getString(2131230975), -999));
			objects.add(new ObjectInfo(context.getString(2131230879), 11));
			objects.add(new ObjectInfo(context.getString(2131230885), 12));
			objects.add(new ObjectInfo(context.getString(2131230946), 44));
			objects.add(new ObjectInfo(context.getString(2131231002), 57));
		objects.add(new ObjectInfo(context.getString(2131230975), -999));
			objects.add(new ObjectInfo(context.getString(2131231136), 72));
			objects.add(new ObjectInfo(context.getString(2131230888), 14));
			objects.add(new ObjectInfo(context.getString(2131230889), 15));
			objects.add(new ObjectInfo(context.getString(2131230890), 16));
			objects.add(new ObjectInfo(context.getString(2131230891), 17));
			objects.add(new ObjectInfo(context.getString(2131230959), 18));
			objects.add(new ObjectInfo(context.getString(2131230892), 19));
			objects.add(new ObjectInfo(context.getString(2131230893), 20));
			objects.add(new ObjectInfo(context.getString(2131230894), 21));
			objects.add(new ObjectInfo(context.getString(2131230895), 22));
			objects.add(new ObjectInfo(context.getString(2131230965), 23));
			objects.add(new ObjectInfo(context.getString(2131230896), 24));
			objects.add(new ObjectInfo(context.getString(2131230897), 25));
			objects.add(new ObjectInfo(context.getString(2131230898), 26));
			objects.add(new ObjectInfo(context.getString(2131230899), 27));
			objects.add(new ObjectInfo(context.getString(2131230966), 28));
			objects.add(new ObjectInfo(context.getString(2131230900), 29));
			objects.add(new ObjectInfo(context.getString(2131230901), 30));
			objects.add(new ObjectInfo(context.getString(2131230902), 31));
			objects.add(new ObjectInfo(context.getString(2131230903), 32));
			objects.add(new ObjectInfo(context.getString(2131230967), 33));
			objects.add(new ObjectInfo(context.getString(2131230904), 34));
			objects.add(new ObjectInfo(context.getString(2131230905), 35));
			objects.add(new ObjectInfo(context.getString(2131230906), 36));
			objects.add(new ObjectInfo(context.getString(2131230907), 37));
			objects.add(new ObjectInfo(context.getString(2131230968), 38));
			// Ids jump from 38 to 112 through 116 inside this run, so an entry's list position
			// cannot be derived from its id, and lookups must scan.
			objects.add(new ObjectInfo(context.getString(2131230908), 112));
			objects.add(new ObjectInfo(context.getString(2131230909), 113));
			objects.add(new ObjectInfo(context.getString(2131230910), 114));
			objects.add(new ObjectInfo(context.getString(2131230911), 115));
			objects.add(new ObjectInfo(context.getString(2131230969), 116));
		objects.add(new ObjectInfo(context.getString(2131230975), -999));
			objects.add(new ObjectInfo(context.getString(2131230914), 39));
			objects.add(new ObjectInfo(context.getString(2131230915), 40));
			objects.add(new ObjectInfo(context.getString(2131230916), 41));
			objects.add(new ObjectInfo(context.getString(2131230917), 42));
			objects.add(new ObjectInfo(context.getString(2131230918), 43));
			objects.add(new ObjectInfo(context.getString(2131230919), 77));
			objects.add(new ObjectInfo(context.getString(2131230920), 78));
			objects.add(new ObjectInfo(context.getString(2131230921), 79));
			objects.add(new ObjectInfo(context.getString(2131230922), 80));
			objects.add(new ObjectInfo(context.getString(2131230923), 81));
			objects.add(new ObjectInfo(context.getString(2131230924), 82));
			objects.add(new ObjectInfo(context.getString(2131230925), 83));
			objects.add(new ObjectInfo(context.getString(2131230926), 84));
			objects.add(new ObjectInfo(context.getString(2131230927), 85));
			objects.add(new ObjectInfo(context.getString(2131230928), 86));
			objects.add(new ObjectInfo(context.getString(2131230929), 87));
			objects.add(new ObjectInfo(context.getString(2131230930), 88));
			objects.add(new ObjectInfo(context.getString(2131230931), 89));
			objects.add(new ObjectInfo(context.getString(2131230932), 90));
			objects.add(new ObjectInfo(context.getString(2131230933), 91));
		objects.add(new ObjectInfo(context.getString(2131230975), -999));
			objects.add(new ObjectInfo(context.getString(2131230970), 45));
			objects.add(new ObjectInfo(context.getString(2131230971), 46));
			objects.add(new ObjectInfo(context.getString(2131230972), 47));
			objects.add(new ObjectInfo(context.getString(2131230973), 48));
		objects.add(new ObjectInfo(context.getString(2131230975), -999));
			objects.add(new ObjectInfo(context.getString(2131231120), 67));
			objects.add(new ObjectInfo(context.getString(2131231121), 68));
			objects.add(new ObjectInfo(context.getString(2131231122), 69));
			objects.add(new ObjectInfo(context.getString(2131231123), 70));
			objects.add(new ObjectInfo(context.getString(2131231124), 71));
		objects.add(new ObjectInfo(context.getString(2131230975), -999));
			objects.add(new ObjectInfo(context.getString(2131231008), 58));
			objects.add(new ObjectInfo(context.getString(2131231009), 59));
			objects.add(new ObjectInfo(context.getString(2131231119), 66));
		objects.add(new ObjectInfo(context.getString(2131230975), -999));
			objects.add(new ObjectInfo(context.getString(2131231326), 76));
			objects.add(new ObjectInfo(context.getString(2131231325), 75));
		objects.add(new ObjectInfo(context.getString(2131230975), -999));
			objects.add(new ObjectInfo(context.getString(2131230976), 49));
			objects.add(new ObjectInfo(context.getString(2131230982), 50));
			objects.add(new ObjectInfo(context.getString(2131230983), 51));
			objects.add(new ObjectInfo(context.getString(2131230984), 52));
			objects.add(new ObjectInfo(context.getString(2131230985), 53));
			objects.add(new ObjectInfo(context.getString(2131230986), 54));
			objects.add(new ObjectInfo(context.getString(2131230987), 55));
			objects.add(new ObjectInfo(context.getString(2131230988), 56));
			// Set right before the numbered block so that the first suffix is 1.
			weatherIndex=1;
		objects.add(new ObjectInfo(context.getString(2131230975), -999));
			// Post-increment appends the current value and then bumps it. This entry gets suffix 1
			// and id 92, and the next gets suffix 2 and id 93, so id minus 91 equals the suffix
			// for every entry from 92 to 111.
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 92)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 93)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 94)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 95)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 96)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 97)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 98)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 99)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 100)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 101)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 102)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 103)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 104)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 105)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 106)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 107)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 108)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 109)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 110)));
			objects.add((new ObjectInfo(context.getString(2131231366) + weatherIndex++, 111)));
	}
	
	/**
	 * Returns the internal list itself, not a copy, so any change a caller makes to it also
	 * changes what getObjectName finds.
	 */
	public List<ObjectInfo> getListAllObjects() {  
  
        return objects;  
  
	}

	/**
	 * Linear scan in list order, so cost grows with the table size, and the first entry with a
	 * matching id wins when ids repeat.
	 */
	public String getObjectName(int id) {
		for (ObjectInfo o : objects) {
			if (o.getId()==id) {
				return o.getName();
			}
		}
		// An unknown id yields an empty string rather than null.
		return "";
	}
}
