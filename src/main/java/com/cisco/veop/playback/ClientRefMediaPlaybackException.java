package com.cisco.veop.playback;

/**
 * An exception that represents a playback error.
 * 
 */
public class ClientRefMediaPlaybackException extends Exception {

  /**
   * Types of playback errors.
   */
  public static enum ErrorType {
    /**
     * The network connection of the device has been lost.
     */
    NETWORK_CONNECTION_LOSS,
    
    /**
     * Video recovered after a previous error. 
     */
	VIDEO_RECOVERED,
  };

  /**
   * Create a new playback exception for the specified error type.
   * @param errorType Playback error type.
   * @param cause Original error details.
   */
  public ClientRefMediaPlaybackException(ErrorType errorType, Exception cause) {

    // A null error type still yields a message, ending in "unknown type" instead of a type name.
    super("ClientRefMediaPlaybackHandlerException: " +
        (errorType != null ? errorType.name() : "unknown type"));

    // The cause is kept only in the public field below; it is not handed to the Exception
    // constructor.
    this.errorType = errorType;
    this.cause = cause;
  }

  /**
   * The type of error that occurred.
   */
  public final ErrorType errorType;

  /**
   * The original error details.
   */
  public final Exception cause;
}
