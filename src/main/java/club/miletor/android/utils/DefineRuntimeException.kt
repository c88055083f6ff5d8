package club.miletor.android.utils

/**
 * An exception carrying only a message; buildCardData shows that message as the card's left text.
 */
class DefineRuntimeException(text: String) : Exception(text)
