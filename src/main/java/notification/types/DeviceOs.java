package notification.types;

import com.google.firebase.encoders.proto.ProtoEnum;

/** Which OS the device runs on */
public enum DeviceOs implements ProtoEnum {

  /** Undefined OS */
  UNKNOWN_OS(0),

  /** Google's Android OS */
  ANDROID(1),

  /** Apple's iOS */
  IOS(2),

  /** Web/HTML runtime */
  WEB(3),
  ;

  public final int value;

  private DeviceOs(int value) {
    this.value = value;
  }

  /**
   * Returns the explicit code, not the ordinal, so reordering keeps codes.
   */
  @Override
  public final int getNumber() {
    return value;
  }
}
