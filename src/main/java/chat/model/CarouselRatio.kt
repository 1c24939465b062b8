/*
 * Names the aspect ratios a carousel can report, plus a fallback.
 */
package chat.model

/**
 * UNKNOWN stands for a ratio this client does not know.
 */
enum class CarouselRatio {
    HORIZONTAL,
    VERTICAL,
    SQUARE,
    UNKNOWN
}
