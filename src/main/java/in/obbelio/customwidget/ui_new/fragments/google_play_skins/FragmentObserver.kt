/*
 * Applies LiveData updates to a FreeSkinsFragment, with the reaction fixed by the case index given
 * at construction. Index 0 reads the value as a Boolean and shows or hides the progress bar. Index
 * 1 reads it as a skin list for the adapter. Any other index ignores the value and calls
 * loadSkins.
 */
package `in`.obbelio.customwidget.ui_new.fragments.google_play_skins

import android.view.View
import androidx.lifecycle.Observer

class FragmentObserver(private val fragment : FreeSkinsFragment,
                       private val caseIndex: Int):Observer<Any> {

    override fun onChanged(it: Any?) {
        
        when(caseIndex) {
               0-> {
                       // A null or non-Boolean value makes this cast throw.
                       fragment.binding.progressBar.visibility = if(it as Boolean) {
                                                View.VISIBLE
                                              } else {
                                                View.GONE
                                              }
        
               }
               1-> {
                       (it as List<GooglePlaySkinItem>).let {
                                                 fragment.adapter.submitList(it)
                                              }
                      
               }
                
                2-> {
                        
                        fragment.loadSkins()
                        
                      
                }
                else-> {
                        
                        fragment.loadSkins()
    
    
                }
        }
    }
}
