/*
 * Holds one review: author name and id, an int score, an insert time string, text, two int values,
 * a reply, and two lists of image strings. The accessors store and return the lists by reference,
 * so a change a caller makes to a list it passed in or got back shows up in this object too.
 */
package cn.fenvonor.uv.model;

import java.util.ArrayList;

public class ReviewInfo {
    private String user_name;
    private int user_id;
    private int scores;
    private String insert_time;
    private String reviews;
    /**
     * serious and is_anonymous are ints rather than booleans; their values get no meaning or check
     * here.
     */
    private int serious;
    private int is_anonymous;
    private String reply;
    /**
     * small_images and big_images are separate lists; nothing here keeps their lengths or order
     * matched, and both stay null until set.
     */
    private ArrayList<String> small_images;
    private ArrayList<String> big_images;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    public String getReviews() {
        return reviews;
    }

    public void setReviews(String reviews) {
        this.reviews = reviews;
    }

    public int getSerious() {
        return serious;
    }

    public void setSerious(int serious) {
        this.serious = serious;
    }

    public int getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(int is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this review.
     */
    public ArrayList<String> getSmall_images() {
        return small_images;
    }

    /**
     * Keeps the given list by reference, so later edits to it by the caller are seen here too.
     */
    public void setSmall_images(ArrayList<String> small_images) {
        this.small_images = small_images;
    }

    public ArrayList<String> getBig_images() {
        return big_images;
    }

    public void setBig_images(ArrayList<String> big_images) {
        this.big_images = big_images;
    }
}
