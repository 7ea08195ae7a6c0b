/*
 * Plain serializable bean for a party: title, description, destination, start time and reminder
 * offset, with one getter and setter per field. There is no validation and there are no defaults
 * beyond Java's, so references start null and reminderTime starts at 0.
 */
package cn.belvanor.android.tikiwhere.ws.event;

import cn.belvanor.android.tikiwhere.address.AddressItem;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A group's party, kept as JSON in the group ext "x-activity". reminderTime is in minutes.
 */
public class PartyModel implements Serializable {
    private String title;
    private String description;
    private AddressItem destination;
    private Timestamp startTime;
    /**
     * Stays 0 until set; the setter accepts any int, including negative values.
     */
    private int reminderTime;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public AddressItem getDestination() { return destination; }
    public void setDestination(AddressItem destination) { this.destination = destination; }
    public Timestamp getStartTime() { return startTime; }
    public void setStartTime(Timestamp startTime) { this.startTime = startTime; }
    public int getReminderTime() { return reminderTime; }
    public void setReminderTime(int reminderTime) { this.reminderTime = reminderTime; }
}
