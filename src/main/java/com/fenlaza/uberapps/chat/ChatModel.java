/*
 * Holds one chat message: the fields read from and written to the stored entry, plus three more
 * (time, viewType, userID) that only the list fills in for showing it. Each field has a plain
 * getter and setter; getUserName and getMessage are second getters over user_name and text, so the
 * list and the stored form always agree.
 */
package com.fenlaza.uberapps.chat;

/**
 * A chat message as stored under Chats/<trip id> in the Firebase database (keys text, id,
 * isUser, is_read, user_name, to, from, timeStamp), plus what the list adds for display: the
 * formatted time, the row type (0 own message, 1 the other side) and userID.
 */
public class ChatModel {

    private String text;
    private String id;
    private boolean isUser;
    private boolean is_read;
    private String user_name;
    private String to;
    private String from;
    private long timeStamp;

    private String time;
    private int viewType;
    private String userID;

    /**
     * The empty constructor lets a reflection-based mapper such as Firebase's create the object
     * before it fills the fields through the setters.
     */
    public ChatModel() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getIsUser() {
        return isUser;
    }

    public void setIsUser(boolean isUser) {
        this.isUser = isUser;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * The sender's name, as the list shows it.
     */
    public String getUserName() {
        // Reads the same field as getUser_name, so a name set with setUser_name shows here too.
        return user_name;
    }

    /**
     * The message text, as the list shows it.
     */
    public String getMessage() {
        // Reads the same field as getText; it has no setter of its own.
        return text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
