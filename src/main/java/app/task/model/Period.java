package app.task.model;

/**
 * Three periods, each carrying a name equal to its constant name.
 */
public enum Period {

    LAST("LAST"),CURRENT("CURRENT"),NEXT("NEXT");

    private String name;

    Period(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
