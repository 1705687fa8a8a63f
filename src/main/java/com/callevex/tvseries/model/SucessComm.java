/*
 * Declares a class with no fields or methods, and no constructor beyond the implicit one.
 */
package com.callevex.tvseries.model;

public class SucessComm {
}
