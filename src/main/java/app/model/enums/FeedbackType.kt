/*
 * Feedback kinds keyed by numeric value; the labels are only constructor arguments and are not
 * kept.
 */
package app.model.enums

enum class FeedbackType(val value: Int, label: String) {
    OPINION(1, "意见反馈"),
    DISPUTE(2, "纠纷反馈"),
}
