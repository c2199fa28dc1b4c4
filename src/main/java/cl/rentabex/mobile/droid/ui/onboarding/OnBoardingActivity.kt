package cl.rentabex.mobile.droid.ui.onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.ActivityOnboardingBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.android.material.tabs.TabLayoutMediator
import onboarding.OnBoardingPagerAdapter
import onboarding.OnBoardingViewModel

class OnBoardingActivity : AppCompatActivity() {

    // Binding de la actividad (debe inicializarse antes de usarse)
    private lateinit var binding: ActivityOnboardingBinding

    // Adaptador para gestionar las páginas del onboarding
    private lateinit var onBoardingViewPagerAdapter: OnBoardingPagerAdapter

    // ViewModel que maneja la lógica del estado del onboarding
    private val viewModel: OnBoardingViewModel by viewModels()

    /**
     * Configura el botón "Continuar/Finalizar".
     * - Si está en la última página marca el onboarding como completado y lo finaliza.
     * - Si no avanza al siguiente ítem.
     */
    private fun setupNextButton() {
        binding.actionButton.setOnClickListener {
            val current = binding.viewPager.currentItem
            // Only the last page finishes onboarding; every other page advances one step, so the
            // button never skips a page.
            if (current == onBoardingViewPagerAdapter.itemCount - 1) {
                // Último ítem: finalizar onboarding
                viewModel.markCompleted(applicationContext)
                finishOnboarding()
            } else {
                // Ir a siguiente página
                binding.viewPager.currentItem += 1
            }
        }
    }

    /**
     * Configura el ViewPager2 con el adaptador y desactiva el toque sobre las pestañas del TabLayout.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupViewPager() = binding.run {
        onBoardingViewPagerAdapter = OnBoardingPagerAdapter(this@OnBoardingActivity, this@OnBoardingActivity)
        viewPager.adapter = onBoardingViewPagerAdapter

        // Desactiva el efecto de overscroll del RecyclerView interno.
        (viewPager.getChildAt(0) as RecyclerView).apply {
            // The cast above relies on ViewPager2's first child being its internal RecyclerView.
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        // Listener para cambiar el texto del botón según la página visible
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == onBoardingViewPagerAdapter.itemCount - 1) {
                    binding.actionButton.text = getString(R.string.finalizar)
                } else {
                    binding.actionButton.text = getString(R.string.continuar)
                }
            }
        })

        // Vincula el TabLayout con el ViewPager2
        TabLayoutMediator(pageIndicator, viewPager) { _, _ ->
        }
            .attach()

        // Desactiva el toque sobre las pestañas del TabLayout
        (pageIndicator.getChildAt(0) as LinearLayout).also { stripTab ->
            for (i in 0 until stripTab.childCount) {
                // Returning true consumes every touch, so the dots only show position and pages
                // change only by swipe, button or back. This must run after attach(), which
                // creates the tabs; the cast relies on the strip being the TabLayout's first
                // child.
                stripTab.getChildAt(i).setOnTouchListener { _, _ -> true }
            }
        }
    }

    /**
     * Finaliza el onboarding y navega a SidebarActivity eliminando el OnBoardingActivity del backStack.
     */
    private fun finishOnboarding() {
        val in_extras = intent.extras

        val sheet_intent = Intent(applicationContext, SidebarActivity::class.java)
        val editor = applicationContext.getSharedPreferences("WelcomeMessage", Context.MODE_PRIVATE).edit()
        // showWelcome is false only when the launch extras carry a non-null "action" string. With
        // no extras, or extras without it, it is true.
        in_extras?.let {
            if (it.getString("action") != null) {
                editor.putBoolean("showWelcome", false)
            } else {
                editor.putBoolean("showWelcome", true)
            }
            editor.apply()
            // The extras are forwarded unchanged so SidebarActivity receives the same launch data.
            sheet_intent.putExtras(it)
        }

        if (in_extras == null) {
            editor.putBoolean("showWelcome", true)
        }

        editor.apply()
        startActivity(sheet_intent)
        // Finishing keeps back from SidebarActivity from returning here.
        finish()
    }

    override fun onBackPressed() {
        // On the first page back does nothing, so onboarding can only be left through the button.
        if (binding.viewPager.currentItem > 0) {
            binding.viewPager.currentItem -= 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inicializar ViewBinding
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Habilita el callback para el botón atrás.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // This calls the override, which does not call super. The default
                    // implementation dispatches to onBackPressedDispatcher, which would run this
                    // callback again.
                    onBackPressed()
                }
            },
        )

        setupViewPager()
        setupNextButton()
    }
}

// The action button under the name this screen reads it.
private val ActivityOnboardingBinding.actionButton get() = btnAction
