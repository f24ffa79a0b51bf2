package binder;

public final class ParcelCodec {
    public static int marker;
}
