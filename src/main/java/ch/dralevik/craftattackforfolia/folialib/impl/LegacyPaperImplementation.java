/*
 * Adds nothing of its own and passes FoliaLib up to LegacySpigotImplementation.
 */
package ch.dralevik.craftattackforfolia.folialib.impl;

import ch.dralevik.craftattackforfolia.folialib.FoliaLib;

public class LegacyPaperImplementation extends LegacySpigotImplementation {
  
  public LegacyPaperImplementation(FoliaLib foliaLib) {
    super(foliaLib);
  }
  
}
