package notification.types;

import com.google.firebase.encoders.proto.ProtoEnum;

/**
 * Kind of message a notification event refers to.
 */
public enum NotificationMessageType implements ProtoEnum {

  /** Undefined type */
  UNKNOWN(0),

  /** Data messages */
  DATA_MESSAGE(1),

  /** Topic messages */
  TOPIC(2),

  /** Notification messages that are displayed to the user */
  DISPLAY_NOTIFICATION(3),
  ;

  public final int value;

  private NotificationMessageType(int value) {
    this.value = value;
  }

  /**
   * Returns the explicit code, not the ordinal, so reordering constants keeps existing codes.
   */
  @Override
  public final int getNumber() {
    return value;
  }
}
