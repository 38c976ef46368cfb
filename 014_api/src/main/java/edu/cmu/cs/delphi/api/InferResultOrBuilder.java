/*
 * Read-only accessors shared by an inference result message and its builder: object id, label,
 * score, model version, and a map of named byte-string attributes.
 */
package edu.cmu.cs.delphi.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

public interface InferResultOrBuilder extends MessageOrBuilder {
   String getObjectId();

   ByteString getObjectIdBytes();

   String getLabel();

   ByteString getLabelBytes();

   double getScore();

   int getModelVersion();

   int getAttributesCount();

   boolean containsAttributes(String key);

   /**
    * Deprecated alias of getAttributesMap; use that instead.
    */
   @Deprecated
   Map<String, ByteString> getAttributes();

   Map<String, ByteString> getAttributesMap();

   ByteString getAttributesOrDefault(String key, ByteString defaultValue);

   ByteString getAttributesOrThrow(String key);
}
