/*
 * Supplies MessageInfo for GeneratedMessage subclasses by calling dynamicMethod(3, null, null) on
 * the class's default instance. isSupported and messageInfoFor use the same assignability check,
 * and the shared INSTANCE serves all callers.
 */
package unnamed;

public final class MessageInfoFactory implements MessageInfoProvider {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final boolean isSupported(Class<?> cls) {
        return GeneratedMessage.class.isAssignableFrom(cls);
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> cls) {
        String name;
        if (GeneratedMessage.class.isAssignableFrom(cls)) {
            try {
                return (MessageInfo) GeneratedMessage.defaultInstanceOf(cls.asSubclass(GeneratedMessage.class)).dynamicMethod(3, null, null);
            } catch (Exception e) {
                name = cls.getName();
                // Any failure while getting the info is wrapped with the class name, for example
                // "Unable to get message info for a.B".
                throw new RuntimeException(name.length() != 0
                        ? "Unable to get message info for ".concat(name) : new String("Unable to get message info for "), e);
            }
        } else {
            // Callers should check isSupported first, because any other class throws
            // IllegalArgumentException.
            name = cls.getName();
            throw new IllegalArgumentException(name.length() != 0
                    ? "Unsupported message type: ".concat(name) : new String("Unsupported message type: "));
        }
    }
}
