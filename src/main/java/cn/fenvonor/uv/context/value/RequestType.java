/*
 * Enum with two request kinds, LATEST and MORE, in that ordinal order.
 */
package cn.fenvonor.uv.context.value;

public enum RequestType {
    LATEST,
    MORE
}
