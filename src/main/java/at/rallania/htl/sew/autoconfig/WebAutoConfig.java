/*
 * Registers a security filter chain that requires an authenticated user for every request, takes
 * credentials through HTTP Basic with default settings and turns CSRF protection off.
 */
package at.rallania.htl.sew.autoconfig;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.Customizer;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.web.SecurityFilterChain;

@Configuration
public class WebAutoConfig {
    /**
     * Spring passes in the HttpSecurity builder, and build() turns these rules into the chain.
     */
    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
        // REST clients send no CSRF token.
        return http.authorizeHttpRequests(requests -> requests.anyRequest().authenticated())
                .httpBasic(Customizer.withDefaults())
                .csrf(csrf -> csrf.disable())
                .build();
    }
}
