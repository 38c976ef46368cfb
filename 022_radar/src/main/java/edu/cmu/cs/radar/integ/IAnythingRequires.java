package edu.cmu.cs.radar.integ;

import edu.cmu.cs.radar.deli.Corpus;
import edu.cmu.cs.radar.deli.Document;

import java.util.Set;

import javax.mail.internet.MimeMessage;

/** 
 * The dependencies for all bundles
 */
public interface IAnythingRequires
{
	/**
	 * Set a KVP for the named task
	 * @param taskName task name
	 * @param key key
	 * @param value value
	 */
	public void setTaskKVP( String taskName, String key, String value );
	
	/**
	 * Set contents for the named task
	 * @param taskName task name
	 * @param content content
	 */
	public void setTaskContents( String taskName, String content );
	
	/**
	 * Set task state for the named task
	 * @param taskName task name
	 * @param state state
	 */
	public void setTaskState( String taskName, String state );

	/**
	 * Ensure that an active task exists
	 * @param taskName task name
	 * @return Id of active task
	 */
	public Integer ensureActiveTaskExists( String taskName );
	
	/**
	 * Get the active task
	 * @param taskName task name
	 * @param propNames property names
	 * @return Id of active task
	 */
	public Integer getActiveTask( String taskName, Set<String> propNames );

	/**
	 * Send an e-mail message out
	 * @param message The message. Note that you can set any headers you like
	 */
	public void sendEMail( MimeMessage message );
	
	/**
	 * Get the RADAR corpus
	 * @return the corpus
	 */
	public Corpus getCorpus();
	
	/**
	 * Get a RADAR document
	 * @param name Simple name of document
	 * @return the document
	 */
	public Document getDocument( String name );
}
