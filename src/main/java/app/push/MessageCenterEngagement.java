/*
 * Mutable data holder for one message engagement event: an engagement id, a timestamp kept as a
 * string, a user id and whether the message was opened or displayed. Fields are public as well as
 * reachable through getters and setters, and none are validated.
 */
package app.push;

public class MessageCenterEngagement {

    public String engagementId;
    public String eventTimeStamp;
    public String userId;
    public MessageEventType type;

    public String getEngagementId() {
        return this.engagementId;
    }

    public String getEventTimeStamp() {
        return this.eventTimeStamp;
    }

    public MessageEventType getType() {
        return this.type;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setEngagementId(String engagementId) {
        this.engagementId = engagementId;
    }

    public void setEventTimeStamp(String eventTimeStamp) {
        this.eventTimeStamp = eventTimeStamp;
    }

    public void setType(MessageEventType messageEventType) {
        this.type = messageEventType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Fields that were never set print as null.
        return "PIOMCEngagement{engagementId='" + this.engagementId + "', eventTimeStamp='" + this.eventTimeStamp + "', userId='" + this.userId + "', type=" + this.type + '}';
    }
}
