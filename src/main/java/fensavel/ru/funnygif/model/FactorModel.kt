/*
 * Immutable value of four Floats: left and top offsets, plus separate width and height scale
 * factors.
 */
package fensavel.ru.funnygif.model

data class FactorModel(val left: Float,
                        val top: Float,
                        val scaleWidth: Float,
                        val scaleHeight: Float)
