/*
 * Declares an empty subclass of Actor that adds no fields or methods.
 */
package ludo;

import core.Actor;

public class SimpleStrategy extends Actor {

}
