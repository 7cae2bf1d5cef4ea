/*
 * Plain data holder for one joke: its id, title, text and favourite flag, set and read through
 * getters and setters that do no checks.
 */
package com.belvetix.husbandWifeJoke.models;

/**
 * One joke row: id, title, text and the favourite flag.
 */
public class ItemDetails {

    /**
     * Kept as text, like the id that ItemDetailActivity passes to getRecordUsingid.
     */
    private String id;
    private String title;
    private String description;
    private boolean favorite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
