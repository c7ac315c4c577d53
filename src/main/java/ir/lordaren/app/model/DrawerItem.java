package ir.lordaren.app.model;

/** One row of the navigation drawer: a title and the icon's drawable resource. */
public class DrawerItem {
    private String title;
    /**
     * This is a drawable resource id such as R.drawable.ic_pays, not a loaded image.
     */
    private int resId;

    public DrawerItem(String title, int resId) {
        this.title = title;
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public int getResId() {
        return resId;
    }
}
