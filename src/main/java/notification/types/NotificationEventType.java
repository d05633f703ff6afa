package notification.types;

import g6.j_2;

/**
 * Kind of event reported for a notification.
 */
public enum NotificationEventType implements j_2 {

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
  public final int a() {
    return value;
  }
}
