package ir.lordaren.app.model;

import java.io.Serializable;
import java.util.List;

/** The answer of GET periods/: the signed-in employee's pays. */
public class PaysResponse implements Serializable {
    /**
     * Named pays to match the JSON key. It is Serializable so LoginActivity can pass it in an
     * intent.
     */
    private List<Pay> pays;

    public List<Pay> getPays() {
        return pays;
    }
}
