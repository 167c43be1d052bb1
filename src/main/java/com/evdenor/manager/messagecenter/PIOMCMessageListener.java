package com.evdenor.manager.messagecenter;

import java.util.List;

/**
 * Public listener for getting successful or error notifications from message centre using messageName block.
 *
 */
public interface PIOMCMessageListener {

    /**
     * Success block of a messageName centre.
     *
     * @param messageCenterName The message centre's name
     * @param inboxMessages     Array of inbox messages or an empty array if there're no messages in the messageName centre.
     */

    void onSuccess(String messageCenterName, final List<PIOMCMessage> inboxMessages);

    /**
     * Failure block of a messageName centre.
     *
     * @param messageCenterName The message centre's name
     * @param error             Attach error information in an {@link PIOMCMessageError}.
     */
    void onFailure(String messageCenterName, PIOMCMessageError error);
}
