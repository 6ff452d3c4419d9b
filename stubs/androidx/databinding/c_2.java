// Stand-in for the data-binding runtime (androidx.databinding, not served): holds the app's mapper.
package androidx.databinding;

public final class c_2 {
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();
}
