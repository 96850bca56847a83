// Stands in for BGABanner's TransitionEffect (cn.bingoogolapple.bgabanner, not served): page-turn styles; the stand-in always slides.
package cn.bingoogolapple.bgabanner.transformer;

public enum TransitionEffect {
    Default
}
