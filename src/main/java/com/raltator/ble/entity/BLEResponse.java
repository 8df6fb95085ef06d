/*
 * Collects a response whose size is known up front. The Builder fixes the result, code and
 * expected size, and build allocates a buffer of exactly that many bytes. pushData then appends
 * incoming chunks until isCatchAll reports the buffer full. getResponseData decodes the whole
 * buffer, so before it is full the unfilled tail shows up as zero bytes.
 */
package com.raltator.ble.entity;

public class BLEResponse {

  private int handleResult = 0;
  private int responsedCode = 0;
  private int responseSize = 0;
  private byte[] responsedData;
  private int index = 0;

  public static class Builder {
    private int handleResult;
    private int responsedCode;
    private int responseSize;

    public Builder(int handleResult, int responsedCode, int responseSize) {
      this.handleResult = handleResult;
      this.responsedCode = responsedCode;
      this.responseSize = responseSize;
    }

    public BLEResponse build() {
      BLEResponse response = new BLEResponse();

      response.responsedCode = this.responsedCode;
      response.handleResult = this.handleResult;
      response.responseSize = this.responseSize;
      // A negative responseSize makes this allocation throw NegativeArraySizeException.
      response.responsedData = new byte[response.responseSize];

      return response;
    }
  }

  public void pushData(byte[] data) {
    if (data == null) return;

    // Bytes past the remaining capacity are dropped. With size 5, pushing 3 bytes gives index 3;
    // pushing 4 more copies only 2 and index becomes 5.
    int n = Math.min(data.length, responsedData.length - index);
    if (n <= 0) return;
    System.arraycopy(data, 0, responsedData, index, n);
    index += n;
  }

  public String getResponseData() {
    return new String(responsedData);
  }

  @Override
  public String toString() {
    return "BLEResponse{"
        + "handleResult="
        + handleResult
        + ", responsedCode="
        + "0x"
        + Integer.toString(responsedCode, 16)
        + ", responseSize="
        + responseSize
        + ", responsedData="
        + getResponseData()
        + ", index="
        + index
        + '}';
  }

  private BLEResponse() {}

  public int getResponsedCode() {
    return responsedCode;
  }

  /**
   * Also true for a size of 0 before any data arrives.
   */
  public boolean isCatchAll() {
    return responseSize == index;
  }

  public int receivedIdx() {
    return index;
  }

  public int rspSize() {
    return responseSize;
  }
}
