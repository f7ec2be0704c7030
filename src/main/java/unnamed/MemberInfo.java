package unnamed;

/**
 * A clan member as the clan screen lists it.
 */
public final class MemberInfo {
    public String name;

    public MemberInfo(String name) {
        this.name = name;
    }

    public final String toString() {
        return this.name;
    }
}
