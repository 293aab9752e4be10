/*
 * Hands Spring Security's authentication to whatever UserDetailsService bean the application
 * supplies, checking passwords with BCrypt, and exposes the logged-in UserInfo as the JPA auditor.
 * The whole configuration applies only when such a bean exists, and it is processed before
 * WebAutoConfig. The auditor reads the security context on every call, so each audited save sees
 * the login of the thread doing the save.
 */
package at.rallania.htl.sew.autoconfig;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.domain.AuditorAware;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

@Configuration
@ConditionalOnBean(UserDetailsService.class)
@AutoConfigureBefore(WebAutoConfig.class)
@EnableJpaAuditing(modifyOnCreate = false)
public class AuthAutoConfig {
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    public AuthAutoConfig() {
        logger.info("Instatiating {}", this.getClass().getName());
    }

    @Autowired
    public void configureAuth(AuthenticationManagerBuilder auth, UserDetailsService userDetailsService) throws Exception{
        logger.info("{} requests UserDetails from {}", AuthenticationManager.class.getSimpleName(), userDetailsService.getClass().getName());
        // Stored passwords must be BCrypt hashes, because a plain-text password in the store will
        // never match the encoded check.
        auth.userDetailsService(userDetailsService)
                .passwordEncoder(new BCryptPasswordEncoder());
    }

    @Bean
    public AuditorAware<UserInfo> auditorProvider() {
        return () -> {
            Authentication auth = SecurityContextHolder.getContext().getAuthentication();
            // Gives empty when there is no authentication, when it is not authenticated, or when
            // the principal is not a UserInfo (for example a plain String principal), so audit
            // user fields are then left null.
            return auth!=null && auth.isAuthenticated() && auth.getPrincipal() instanceof UserInfo user ? Optional.of(user) : Optional.empty();
        };
    }
}
