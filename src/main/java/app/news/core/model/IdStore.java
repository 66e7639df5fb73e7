package app.news.core.model;

/**
 * The lock-screen feed's id settings; DeviceIdProvider only keeps a field of this type.
 */
public class IdStore {
}
