/*
 * Holds the Item pair used for single-choice lists; its fields are public and mutable, with no
 * checks on id or title.
 */
package in.obbelio.customwidget.controller;

/**
 * A single choice among items, each an id (what is stored) with a title (what is shown).
 */
public class SingleChoiceControlNew {

    public static class Item {
        public int id;
        public String title;

        public Item(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }
}
