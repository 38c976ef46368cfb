package edu.cmu.cs.cloud.ags.producer.v2.client.model;

import java.util.HashMap;

/**
 * The reply to a TPZ submission: every JSON property the server sends, by name.
 */
public class TPZSubmitReply extends HashMap<String, Object> {
}
