/*
 * A field-less, method-less class whose type is its only content.
 */
package cn.fenvonor.uv.event;

public class ImageReviewLoadMoreEvent {
}
