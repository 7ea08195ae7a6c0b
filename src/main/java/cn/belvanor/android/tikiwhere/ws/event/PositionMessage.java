/*
 * Plain type-and-data pair. The no-argument constructor leaves both fields null; text() wraps a
 * string with type TEXT.
 */
package cn.belvanor.android.tikiwhere.ws.event;

public class PositionMessage {

    public String type;
    public String data;

    public PositionMessage(){

    }

    public PositionMessage(String type, String data) {
        this.type = type;
        this.data = data;
    }


    public static PositionMessage text(String message) {
        return new PositionMessage("TEXT", message);
    }
}
