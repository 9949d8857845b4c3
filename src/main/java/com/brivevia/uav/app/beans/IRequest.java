/*
 * Declares an empty interface with no methods, so implementers need nothing.
 */
package com.brivevia.uav.app.beans;

public interface IRequest {

}
