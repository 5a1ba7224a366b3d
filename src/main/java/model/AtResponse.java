/*
 * Pairs the reply text, stored as passed, with a code the caller sets through the constructor.
 */
package model;

/** An AT reply with its text, e.g. "+ok=HF-LPB100". */
public class AtResponse extends ConfigResult {
    private final String content;

    public AtResponse(int code, String content) {
        setCode(code);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
