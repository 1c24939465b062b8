/*
 * Declares an empty package-private abstract class with no fields or methods.
 */
package ik;

abstract class r_2 {
}
