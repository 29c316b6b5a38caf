/*
 * Holds one AID record: the AID, a temporary AID, OAID, UUID, vendor id, device brand, model and
 * version, plus a timestamp. It is a plain mutable holder filled through setters.
 * AidProvider.registerAll wraps each record in a LogRecordBuilder for logging.
 */
package com.sdk.engine.aid3;

import android.text.TextUtils;

import java.util.Objects;

public final class AidInfo {
  private String aid;
  private String tempAid;
  private String oaid;
  private String uuid;
  private String vendorId;
  private String brand;
  private String model;
  private String version;
  private long timestamp;

  public final String getAid() {
    return aid;
  }

  public final void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public final void setAid(String aid) {
    this.aid = aid;
  }

  public final String getTempAid() {
    return tempAid;
  }

  public final void setTempAid(String tempAid) {
    this.tempAid = tempAid;
  }

  public final String getOaid() {
    return oaid;
  }

  public final void setOaid(String oaid) {
    this.oaid = oaid;
  }

  public final String getUuid() {
    return uuid;
  }

  public final void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public final String getVendorId() {
    return vendorId;
  }

  public final void setVendorId(String vendorId) {
    this.vendorId = vendorId;
  }

  /**
   * Equality requires exactly the AidInfo class and compares the eight string fields null-safely.
   * The timestamp is left out, so two records that differ only in time are equal.
   */
  @Override
  public final boolean equals(Object o) {
    boolean result;
    if (this == o) {
      return true;
    }
    result = false;
    if (o != null) {
      if (AidInfo.class == o.getClass()) {
        AidInfo aidInfo = (AidInfo) o;
        result = Objects.equals(aid, aidInfo.aid) && Objects.equals(tempAid, aidInfo.tempAid)
            && Objects.equals(oaid, aidInfo.oaid) && Objects.equals(uuid, aidInfo.uuid)
            && Objects.equals(vendorId, aidInfo.vendorId) && Objects.equals(brand, aidInfo.brand)
            && Objects.equals(model, aidInfo.model) && Objects.equals(version, aidInfo.version);
      }
    }
    return result;
  }

  public final String getBrand() {
    return brand;
  }

  public final void setBrand(String brand) {
    this.brand = brand;
  }

  public final String getModel() {
    return model;
  }

  public final void setModel(String model) {
    this.model = model;
  }

  public final String getVersion() {
    return version;
  }

  public final void setVersion(String version) {
    this.version = version;
  }

  @Override
  public final int hashCode() {
    // Hashes the same eight fields that equals compares and leaves out timestamp, so equal records
    // always hash alike.
    int hash = Objects.hash(aid, tempAid, oaid, uuid, vendorId, brand, model, version);
    return hash;
  }

  public final long getTimestamp() {
    return timestamp;
  }

  /**
   * A record is valid only when both aid and brand are non-null and non-empty. For example, aid
   * "x" with brand "" is invalid. The other fields are not checked.
   */
  public final boolean isValid() {
    boolean result;
    boolean nonEmptyAid = !TextUtils.isEmpty(aid);
    boolean nonEmptyBrand = !TextUtils.isEmpty(brand);
    result = true;
    boolean nonEmpty = nonEmptyAid && nonEmptyBrand;
    return result && nonEmpty;
  }
}
