/*
 * Adds nothing of its own and passes FoliaLib up to SpigotImplementation.
 */
package ch.dralevik.craftattackforfolia.folialib.impl;

import ch.dralevik.craftattackforfolia.folialib.FoliaLib;

public class PaperImplementation extends SpigotImplementation {
  
  public PaperImplementation(FoliaLib foliaLib) {
    super(foliaLib);
  }
  
}
