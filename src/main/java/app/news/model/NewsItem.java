/*
 * Holds one news entry in public mutable fields: title, weight, read flag and id, each set through
 * one of two constructors.
 */
package app.news.model;

public class NewsItem {

    public String title;
    public int weight;
    public boolean read;
    public int id;

    public NewsItem(String title, int weight, boolean read) {
        this.title = title;
        this.weight = weight;
        this.read = read;
    }

    /**
     * Sets only the id, leaving title null, weight 0 and read false.
     */
    public NewsItem(int id){
        this.id = id;
    }

    public int getWeight() {
        return weight;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getTitle() {
        return title;
    }

    public int getId(){
        return id;
    }

    public boolean isRead() {
        return read;
    }
}
