<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="voucher" value="JournalEntry" /><c:set var="voucherTitle" value="Journal voucher" />
<%@ include file="_voucherView.jsp" %>
