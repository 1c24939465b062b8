// Stand-in for Flutter's Android embedding: the channel between Dart and the platform side.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Carries binary messages on named channels, and their replies. */
public interface BinaryMessenger {

    /** Sends a message on a channel; the callback gets the reply, or null when nothing handles it. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** Sets, or with null clears, the handler of a channel's incoming messages. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
