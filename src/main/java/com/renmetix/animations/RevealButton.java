/*
 * Declares an empty class with no fields or methods.
 */
package com.renmetix.animations;

public class RevealButton {
}
