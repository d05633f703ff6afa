package notification.types;

import com.google.firebase.encoders.proto.ProtoEnum;

/**
 * Kind of event reported for a notification.
 */
public enum NotificationEventType implements ProtoEnum {

  /** Undefined event */
  UNKNOWN_EVENT(0),

  /** The notification was delivered to the device */
  MESSAGE_DELIVERED(1),

  /** The notification was opened by the end-user. */
  MESSAGE_OPEN(2),
  ;

  public final int value;

  private NotificationEventType(int value) {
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
