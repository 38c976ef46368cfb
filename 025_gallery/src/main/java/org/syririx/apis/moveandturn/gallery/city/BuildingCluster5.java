/*
 * Wraps the "City/BuildingCluster5" gallery model. Five Part constants, in numeric order, each
 * carry a one-name path that getPart looks up through getDescendant.
 */
package org.syririx.apis.moveandturn.gallery.city;

import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.gallery.GalleryModel;

public class BuildingCluster5 extends GalleryModel {
  public BuildingCluster5() {
    super("City/BuildingCluster5");
  }

  public enum Part {
    Building1( "building1" ),
    Building2( "building2" ),
    Building3( "building3" ),
    Building4( "building4" ),
    Building5( "building5" );

    private String[] m_path;

    /**
     * The varargs parameter stores the array the call built, and each constant here supplies
     * exactly one name.
     */
    private Part( String... path ) {
      m_path = path;
    }

    public String[] getPath() {
      return m_path;
    }
  }

  public Model getPart( Part part ) {
    return getDescendant( Model.class, part.getPath() );
  }
}
